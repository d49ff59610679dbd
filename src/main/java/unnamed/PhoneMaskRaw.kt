package unnamed

/**
 * A country's phone mask as the server sends it: the dialling code, the flag image name (under
 * img/country/) and the mask, where 'd' stands for a digit and any other character is written as is.
 */
class PhoneMaskRaw(val code: String, val image: String, val mask: String?)
