/*
 * Typed navigation arguments for the sign-in screen, read from the Bundle that
 * AuthenticationObserver builds. fromBundle requires auth_way and phone_number to be present and
 * non-null strings, and throws IllegalArgumentException otherwise. Instances are values whose
 * equals, hashCode and toString cover both fields.
 */
package app.auth.signin;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class SignInFragmentArgs implements NavArgs {
    public final String authWay;
    public final String phoneNumber;

    public SignInFragmentArgs(String authWay, String phoneNumber) {
        Intrinsics.checkNotNullParameter(authWay, "authWay");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        this.authWay = authWay;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Both strings must match. Intrinsics.areEqual also treats two nulls as equal.
            return (obj instanceof SignInFragmentArgs) && Intrinsics.areEqual(this.authWay, ((SignInFragmentArgs) obj).authWay) && Intrinsics.areEqual(this.phoneNumber, ((SignInFragmentArgs) obj).phoneNumber);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String authWay = this.authWay;
        int phoneNumberHash = 0;
        // Combines the two hashes as hash(authWay) * 31 + hash(phoneNumber). For example, hashes 2
        // and 5 give 67, and a null field contributes 0.
        int hashCode = (authWay != null ? authWay.hashCode() : 0) * 31;
        String phoneNumber = this.phoneNumber;
        if (phoneNumber != null) {
            phoneNumberHash = phoneNumber.hashCode();
        }
        return hashCode + phoneNumberHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SignInFragmentArgs(authWay=");
        builder.append(this.authWay);
        builder.append(", phoneNumber=");
        builder.append(this.phoneNumber);
        builder.append(")");
        return builder.toString();
    }

    public static final SignInFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(SignInFragmentArgs.class.getClassLoader());
        // auth_way is checked before phone_number, so a bundle missing both reports only auth_way.
        // A key present with a null value gets a different message from a missing key.
        if (bundle.containsKey("auth_way")) {
            String authWay = bundle.getString("auth_way");
            if (authWay != null) {
                if (bundle.containsKey("phone_number")) {
                    String phoneNumber = bundle.getString("phone_number");
                    if (phoneNumber != null) {
                        return new SignInFragmentArgs(authWay, phoneNumber);
                    }
                    throw new IllegalArgumentException("Argument \"phone_number\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Required argument \"phone_number\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"auth_way\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"auth_way\" is missing and does not have an android:defaultValue");
    }
}
