package unnamed

// What SupplierTask's tags 1 and 2 supply from. Nothing in this app builds one.
interface PermissionRequest

interface OwnerProvider {
    fun getLifecycle(): OwnerLifecycle
}

interface OwnerLifecycle {
    // Adds an observer.
    fun addObserver(observer: OwnerLifecycleObserver)
}

class OwnerLifecycleObserver(@JvmField val kind: Int, @JvmField val owner: OwnerProvider)
