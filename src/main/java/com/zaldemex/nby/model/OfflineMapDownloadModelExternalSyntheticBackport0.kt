/*
 * Declares an empty class with no members or behavior.
 */
package com.zaldemex.nby.model

class `OfflineMapDownloadModel$$ExternalSyntheticBackport0` {
}
