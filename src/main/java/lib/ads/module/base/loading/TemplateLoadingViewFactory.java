package lib.ads.module.base.loading;

public class TemplateLoadingViewFactory {
}
