// Stand-in for the PermissionsDispatcher runtime (permissions.dispatcher): a request waiting on the user.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
