/*
 * Provider whose get() returns the object given to its constructor, the same reference on every
 * call.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Общая фабрика.
 */
public final class InstanceFactory implements Provider  {

	@Override
	public  Object get() {
		return value;
	}

	public InstanceFactory(Object value) {
		this.value = value;
	}

	public final Object value;
}
