/*
 * Names the main view pager's two pages: SPACE_DASHBOARD, then POLICY_DASHBOARD.
 */
package com.co.melrevio.viewModel

enum class MainViewPagerPage {
    SPACE_DASHBOARD,
    POLICY_DASHBOARD,
}
