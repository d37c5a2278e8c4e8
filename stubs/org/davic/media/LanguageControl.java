/* Stand-in for the Blu-ray player's DAVIC API (org.davic.media.LanguageControl; the language members are not needed here). */
package org.davic.media;

public interface LanguageControl extends javax.media.Control {
}
