package unnamed;

public abstract class AbstractComponentBase extends ComponentBase implements ComponentType {
}
