package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sends the revive SMS on its own thread. status: 0 none, 3 sending, 1 sent, 2 failed.
 */
public final class SendState implements Runnable {
    public static int status = 0;
    // The Media-SMS application property, read by DXMIDlet.
    public static String number = null;

    public static void send() {
        status = 3;
        MessagePanel.startTime = System.currentTimeMillis();
        new Thread(new SendState()).start();
    }

    public final void run() {
        int result;
        try {
            MessageConnection connection = (MessageConnection) Connector.open("sms://" + number);
            TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
            message.setPayloadText(String.valueOf(Config.channel));
            connection.send(message);
            connection.close();
            result = 1;
        } catch (Exception e) {
            e.printStackTrace();
            result = 2;
        }
        // The panel shows the sending message from one second after startTime; the result waits
        // until it has been seen.
        try {
            Thread.sleep(Math.max(0, MessagePanel.startTime + 2000 - System.currentTimeMillis()));
        } catch (InterruptedException e) {
        }
        status = result;
    }
}
