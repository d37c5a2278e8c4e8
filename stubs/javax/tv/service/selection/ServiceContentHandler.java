/* Stand-in for the Blu-ray player's Java TV API (javax.tv.service.selection.ServiceContentHandler). */
package javax.tv.service.selection;

public interface ServiceContentHandler {
}
