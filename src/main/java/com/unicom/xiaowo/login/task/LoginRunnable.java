/*
 * Wraps a static LoginController.login call on a given controller as a Runnable.
 */
package com.unicom.xiaowo.login.task;

final class LoginRunnable implements Runnable {
    private LoginController owner;

    LoginRunnable(LoginController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        LoginController.login(this.owner);
    }
}
