// Stand-in for the PermissionsDispatcher runtime (permissions.dispatcher): a waiting request that runs
// its action once the permission is granted.
package permissions.dispatcher;

public interface GrantableRequest extends PermissionRequest {
    void grant();
}
