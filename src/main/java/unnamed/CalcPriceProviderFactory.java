/*
 * Provider that builds a CalcPriceProviderImpl around the CalcPriceRepository taken from the
 * injected repository provider.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Фабрика для провайдера обработчика запросов предварительного рассчета.
 */

public final class CalcPriceProviderFactory implements Provider {

  public CalcPriceProviderFactory(
	  AppModule module,
	  Provider<CalcPriceRepository> calcPriceRepository
  ) {
	  this.module = module;
	  this.calcPriceRepository = calcPriceRepository;
  }
  
  @Override
  public Object get() {
	  // Each get() call asks the repository provider again and wraps the result in a new
	  // CalcPriceProviderImpl, so every call returns a new instance.
	  CalcPriceRepository repository = calcPriceRepository.get();
	  CalcPriceProvider.Companion companion = CalcPriceProvider.COMPANION;
	  CalcPriceProviderImpl provider = new CalcPriceProviderImpl(repository);
	  CommonUtils.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
	  return provider;
  }

  public final AppModule module;
  public final Provider<CalcPriceRepository> calcPriceRepository;
}
