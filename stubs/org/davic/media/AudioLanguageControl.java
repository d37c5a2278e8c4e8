/* Stand-in for the Blu-ray player's DAVIC API (org.davic.media.AudioLanguageControl). */
package org.davic.media;

public interface AudioLanguageControl extends LanguageControl {
}
