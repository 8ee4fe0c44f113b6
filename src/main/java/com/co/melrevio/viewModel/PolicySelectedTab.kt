/*
 * Identifies which of the three policy list tabs is currently selected.
 */
package com.co.melrevio.viewModel

enum class PolicySelectedTab {
    WITH_POLICY,
    NEAR_TO_EXPIRE,
    WITHOUT_POLICY
}
