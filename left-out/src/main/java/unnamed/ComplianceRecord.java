/*
 * Value object holding a privacy context, with the product id origin fixed to EVENT_OVERRIDE by
 * its constructor. equals, hashCode and toString all work over those two fields, and either field
 * may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class ComplianceRecord extends ComplianceInfo {
    public final PrivacyContextData privacyContext;
    public final ComplianceInfo.IdOrigin productIdOrigin;

    public ComplianceRecord(PrivacyContextData privacyContext) {
        // This is the only constructor, so every instance has the EVENT_OVERRIDE origin.
        this.productIdOrigin = ComplianceInfo.IdOrigin.EVENT_OVERRIDE;
        this.privacyContext = privacyContext;
    }

    @Override
    @Nullable
    public final PrivacyContextInfo getPrivacyContext() {
        return this.privacyContext;
    }

    @Override
    @Nullable
    public final ComplianceInfo.IdOrigin getProductIdOrigin() {
        return this.productIdOrigin;
    }

    /**
     * Equal to any ComplianceInfo whose two getters return equal values, not only to other
     * ComplianceRecord instances; a null field matches only a null.
     */
    @Override
    public final boolean equals(Object other) {
        if (other != this) {
            if (other instanceof ComplianceInfo) {
                ComplianceInfo otherInfo = (ComplianceInfo) other;
                if (this.privacyContext == null) {
                    if (otherInfo.getPrivacyContext() != null) {
                        return false;
                    }
                } else {
                    if (!this.privacyContext.equals(otherInfo.getPrivacyContext())) {
                        return false;
                    }
                }

                if (this.productIdOrigin == null) {
                    if (otherInfo.getProductIdOrigin() != null) {
                        return false;
                    }
                } else {
                    if (!this.productIdOrigin.equals(otherInfo.getProductIdOrigin())) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Mixes each field's hash with the multiplier 1000003, counting null as 0, so instances
        // equal under equals hash alike.
        return ((this.privacyContext == null ? 0 : this.privacyContext.hashCode()) ^ 1000003) * 1000003 ^ (this.productIdOrigin == null ? 0 : this.productIdOrigin.hashCode());
    }

    @Override
    public final String toString() {
        // The label reads ComplianceData, not the class name.
        return "ComplianceData{privacyContext=" + this.privacyContext + ", productIdOrigin=" + this.productIdOrigin + "}";
    }

}
