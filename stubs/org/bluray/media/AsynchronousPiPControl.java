/* Stand-in for the Blu-ray player's API (org.bluray.media.AsynchronousPiPControl; its members are not needed here). */
package org.bluray.media;

public interface AsynchronousPiPControl extends PiPControl {
}
