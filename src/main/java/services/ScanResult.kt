package services

/** Result of a QR scan (QrViewModel). */
sealed class ScanResult {
    object Empty : ScanResult()
}
