/* Stand-in for EasyFloat's OnPermissionResult (com.lzf.easyfloat 2.0.x, not served by any registry here). */
package com.lzf.easyfloat.interfaces;

public interface OnPermissionResult {
    void permissionResult(boolean isOpen);
}
