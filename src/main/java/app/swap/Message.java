/*
 * An overlay the wallet shows above its tabs, kept on the controller's list: the Send screen for a
 * token (AddressEntry) or a token's details (AddressDetail), each by token key.
 */
package app.swap;

public abstract class Message {
    public final String key;

    private Message(String key) {
        this.key = key;
    }

    public static final class AddressEntry extends Message {
        public AddressEntry(String key) {
            super(key);
        }
    }

    public static final class AddressDetail extends Message {
        public AddressDetail(String key) {
            super(key);
        }
    }
}
