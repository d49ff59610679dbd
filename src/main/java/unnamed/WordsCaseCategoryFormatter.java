/*
 * Rewrites app text for the service type, which is read from ServiceInfoProvider on every call.
 */
package unnamed;

/**
 * Puts the service's category into the app's texts: the texts speak of a taxi, and for an
 * ambulance service (ServiceType.AMBULANCE) the word "taxi" becomes "ambulance".
 */
public final class WordsCaseCategoryFormatter {
    public final ResourcesManager resourcesManager;
    public final ServiceInfoProvider serviceInfoProvider;

    public WordsCaseCategoryFormatter(ResourcesManager resourcesManager, ServiceInfoProvider serviceInfoProvider) {
        this.resourcesManager = resourcesManager;
        this.serviceInfoProvider = serviceInfoProvider;
    }

    public String format(String text) {
        if (serviceInfoProvider.getTypeOfService() != ServiceType.AMBULANCE) return text;
        // Only these two exact spellings are replaced, wherever they occur: "Taxi is here" becomes
        // "Ambulance is here" and "taxis" becomes "ambulances", but "TAXI" stays. Any other
        // service type gets the text back unchanged.
        return text.replace("taxi", "ambulance").replace("Taxi", "Ambulance");
    }
}
