// Stand-in for RxPermissions' Permission (com.tbruyelle.rxpermissions2.Permission): the answer to one request.
package com.tbruyelle.rxpermissions2;

/**
 * Has no name field, unlike RxPermissions' Permission, which also carries the permission's name.
 */
public class Permission {
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    Permission(boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
