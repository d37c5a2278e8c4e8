/* Stand-in for the Blu-ray player's HAVi API (org.havi.ui.HComponentOrdering; its members are not needed here). */
package org.havi.ui;

public interface HComponentOrdering {
}
