package app.notify;

public class ReceiverHelper {
}
