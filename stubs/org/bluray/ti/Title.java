/* Stand-in for the Blu-ray player's API (org.bluray.ti.Title; its playlist members are not needed here). */
package org.bluray.ti;

public interface Title extends javax.tv.service.Service {
}
