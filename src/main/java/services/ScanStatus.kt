package services

/** State of a QR scan (QrViewModel). */
enum class ScanStatus { Idle }
