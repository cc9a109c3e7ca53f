// Stand-in for the Hyphenate IM SDK: a file shared in a group (only passed to listeners).
package com.hyphenate.chat;

public class EMMucSharedFile {
}
