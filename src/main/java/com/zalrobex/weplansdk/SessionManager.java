/*
 * Keeps a session descriptor per package, with a status and a message. Callbacks can observe
 * changes and clearing, and sessions can be looked up and removed by package name.
 */
package com.zalrobex.weplansdk;

public interface SessionManager extends Stateful {

    interface SessionCallback {
        void onSessionChanged(AppDescriptor session);
        void onCleared();
    }

    void setSession(String packageName,
                    ResultStatus status,
                    String message);

    void clearSessions();

    void addListener(SessionCallback callback);

    void removeListener(SessionCallback callback);

    AppDescriptor getSession(String packageName);

    AppDescriptor removeSession(String packageName);

}
