package flowpage;

/** Companion of PaymentSuccessFragment; it holds nothing. */
public final class PaymentSuccessCompanion {
}
