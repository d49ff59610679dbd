package unnamed;

public final class OrganizationImpl extends Report.Session.App.Organization {

  // Equality and hashing are not supported for this type; both end in a throw.
  @Override
  public boolean equals(Object o) {
    // Identity is the only comparison that returns true.
    if (o == this) return true;
    if (o instanceof Report.Session.App.Organization) {
      if ((OrganizationImpl) o != null) {
        throw null;
      }
      throw null;
    }
    return false;
  }

  @Override
  public int hashCode() {
    throw null;
  }

  @Override
  public String toString() {
    // clsId always prints as null; no field backs it.
    return "Organization{"
        + "clsId=" + null
        + "}";
  }
}
