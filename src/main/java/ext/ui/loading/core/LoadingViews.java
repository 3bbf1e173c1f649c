package ext.ui.loading.core;

public class LoadingViews {
}
