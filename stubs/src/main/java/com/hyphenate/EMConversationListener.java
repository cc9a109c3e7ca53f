// Stand-in for the Hyphenate IM SDK: told when the list of conversations changes.
package com.hyphenate;

public interface EMConversationListener {
    void onCoversationUpdate();
}
