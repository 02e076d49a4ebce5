package billing

/** Held by SharedViewModel as purchaseCallback. */
interface BillingVisibilityCallback
