package loading.anim.drawable;

public class LoadingDrawable {
}
