package unnamed;

import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;

public final class SignOutClickHandler extends LambdaBase implements UnaryFunction {
    public final AuthorizedMenuHandler this$0;
    public final ValuePair $header;

    public SignOutClickHandler(AuthorizedMenuHandler owner, ValuePair callback) {
        super(1);
        this.this$0 = owner;
        this.$header = callback;
    }

    @Override
    public Object apply(Object obj) {
        // The option must be non-null, but which option was chosen is not used.
        if ((ChoiceDialog.Option) obj == null) {
            NullChecks.throwParameterIsNull("it");
            throw null;
        }
        // Orders are reloaded before the pair's first action is invoked.
        AuthorizedActivity.getCreatedOrdersViewModel(this.this$0.activity).repository.reload();
        ((NullaryFunction) this.$header.first).invoke();
        return UnitValue.INSTANCE;
    }
}
