package order;

/** Companion of PurchaseOrderFragment; it holds nothing. */
public final class PurchaseOrderCompanion {
}
