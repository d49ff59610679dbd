package unnamed;

public final class SelectedIndexLambda extends f92 implements i82 {
    public final ServiceChooseFragment addressFragment;

    public SelectedIndexLambda(od activity, ServiceChooseFragment addressFragment, ServiceChooseModel model) {
        super(1);
        this.addressFragment = addressFragment;
    }

    @Override
    public Object B(Object obj) {
        int number = ((Number) obj).intValue();
        ServiceChooseFragment.getViewModel(this.addressFragment).selectedIndex.set(number);
        return s62.a;
    }
}
