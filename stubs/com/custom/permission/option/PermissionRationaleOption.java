/* Stand-in for the StormPermission runtime-permission helper, which no registry serves: only the option this project passes. */
package com.custom.permission.option;

public enum PermissionRationaleOption {
    NONE
}
