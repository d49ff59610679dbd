/*
 * A Gson-mapped record of one directory firm. Every field has a default, so Kotlin gives it a
 * no-argument constructor, and a JSON key the server leaves out keeps 0 or an empty string. Ports
 * stay text, as the server sends them.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * One firm of the firm directory (FirmsApi): where it works (country, town, service), the address
 * and ports of its server, the map it uses and the texts the nearest-firms list shows. Firms sort
 * by name, then by firm id.
 */
data class AuthRequest(
    @JvmField @SerializedName("id") val id: Int = 0,
    @SerializedName("country") val country: String = "",
    @SerializedName("town") val townName: String = "",
    @SerializedName("service") val serviceName: String = "",
    @SerializedName("service_id") val serviceId: Int = 0,
    @SerializedName("firm") val firmName: String = "",
    @SerializedName("firm_id") val firmId: Int = 0,
    /** Host of the service's server (HTTP API and socket). */
    @SerializedName("address") val address: String = "",
    /** Port of the HTTP API. */
    @SerializedName("port") val port: String = "",
    /** Port of the socket.io connection. */
    @SerializedName("socket_port") val socketPort: String = "",
    @SerializedName("map_mobile") val mapMobile: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("subtitle") val subtitle: String = "",
    @SerializedName("description") val description: String = ""
) : Comparable<AuthRequest> {

    /**
     * Only the firm name and firmId decide the order, e.g. two firms named Alpha with ids 7 and 3
     * sort 3 first; the other fields never affect it.
     */
    override fun compareTo(other: AuthRequest): Int = compareValuesBy(this, other, { it.firmName }, { it.firmId })
}
