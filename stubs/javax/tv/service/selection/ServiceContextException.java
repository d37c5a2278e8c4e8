/* Stand-in for the Blu-ray player's Java TV API (javax.tv.service.selection.ServiceContextException). */
package javax.tv.service.selection;

public class ServiceContextException extends Exception {
    public ServiceContextException() {
    }

    public ServiceContextException(String reason) {
        super(reason);
    }
}
