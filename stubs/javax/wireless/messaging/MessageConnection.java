// Stand-in for the Wireless Messaging API, which no registry serves: only what SendState calls.
// A connection of this type comes from Connector.open("sms://..."), which the emulator lacks.
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {
    String TEXT_MESSAGE = "text";

    Message newMessage(String type);

    void send(Message message) throws IOException;
}
