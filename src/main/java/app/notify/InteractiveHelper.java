package app.notify;

public class InteractiveHelper {
}
