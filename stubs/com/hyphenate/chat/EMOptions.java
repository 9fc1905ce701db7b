// Stand-in for the Hyphenate (Easemob) chat SDK's EMOptions, passed to EMClient.init; the
// in-memory stand-in reads no option.
package com.hyphenate.chat;

public class EMOptions {
}
