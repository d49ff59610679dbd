package unnamed;

/**
 * Takes no arguments, hides the keyboard and returns Unit.
 */
public final class HideKeyboardAction extends LambdaBase implements ResultSupplier
{
    public final FragmentActivity activity;

    @Override
    public Object invoke()
    {
        ViewUtilsKt.hideKeyboard(this.activity);
        return Unit.INSTANCE;
    }

    public HideKeyboardAction(FragmentActivity activity)
    {
        super(0);
        this.activity = activity;
    }
}
