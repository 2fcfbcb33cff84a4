/*
 * Runs a paged permission-request flow. The static open call stores the permission list and a
 * result callback in the companion, then starts the activity, which groups the permissions into
 * tabs and shows them in a ViewPager plus a horizontal strip. Page selection, resume and the skip
 * button move the pager toward the next tab whose required permissions are still missing,
 * requesting them as it goes. The flow ends by handing the callback whether every required tab is
 * granted and then navigating back. The companion list must be set before onCreate runs, or
 * creation throws.
 */
package com.zalrobex.permissions.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zalrobex.permissions.R
import com.zalrobex.permissions.model.BasicPermission
import com.zalrobex.permissions.model.PermissionTab
import com.zalrobex.permissions.model.SdkPermission
import com.zalrobex.permissions.model.SpecialPermission

class PermissionGranterActivity: AppCompatActivity() {

    companion object {
        /**
         * Shared by all instances, so each open call replaces the callback of any earlier one.
         */
        private var onFinish: ((Boolean) -> Unit)? = null

        /**
         * Read only in onCreate, and only while this instance has not built its tabs yet.
         */
        var permissions: List<SdkPermission>? = null
        set(value) {
            field = value
        }

        /**
         * Both values are stored before startActivity because onCreate reads them from the
         * companion.
         */
        fun open(context: Context, permissions: List<SdkPermission>, onFinish: ((Boolean) -> Unit)? = null) {
            this.onFinish = onFinish
            PermissionGranterActivity.permissions = permissions
            context.startActivity(
                Intent(context, PermissionGranterActivity::class.java)
            )
        }
    }

    /**
     * Index 0 holds every basic permission in one tab; each special permission follows in a tab of
     * its own.
     */
    private lateinit var permissionTabs: MutableList<PermissionTab>

    private val granterButton by lazy {
        findViewById<Button>(R.id.permissionGranterButton)
    }

    private val skipButton by lazy {
        findViewById<Button>(R.id.permissionSkipButton)
    }

    private val currentStepText by lazy {
        findViewById<TextView>(R.id.permissionGranterCurrentStep)
    }

    private val containerView by lazy {
        findViewById<FrameLayout>(R.id.permissionGranterContainer)
    }

    val permissionGranterContainer: FrameLayout get() = containerView

    private val titleView by lazy {
        findViewById<TextView>(R.id.permissionGranterTitle)
    }

    val permissionGranterTitle: TextView get() = titleView

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        // The granter button stays enabled only while the tab still lacks a grant, and skip is
        // hidden on required tabs. Only tabs with automaticRequest, which here means the first
        // tab, request as soon as they are selected.
        override fun onPageSelected(position: Int) {
            granterButton.isEnabled = !permissionTabs[position].areAllGranted(this@PermissionGranterActivity)
            skipButton.visibility = if (permissionTabs[position].required) View.INVISIBLE else View.VISIBLE
            updateStepText()
            if (permissionTabs[position].automaticRequest) {
                requestTabPermissions(position)
            }
        }
    }

    /**
     * The first access wires the adapter and listener, then requests the current item's
     * permissions. Because currentItem is 0 at that point, the first tab is requested as soon as
     * the pager is created.
     */
    private val viewPager by lazy {
        findViewById<ViewPager>(R.id.permissionViewPager).apply {
            adapter = PermissionPagerAdapter(this@PermissionGranterActivity, permissionTabs)
            addOnPageChangeListener(pageChangeListener)
            requestTabPermissions(currentItem)
        }
    }

    /**
     * Building this adapter reads viewPager, so creating it also runs the pager's lazy setup.
     */
    private val stripAdapter by lazy {
        PermissionStripAdapter(
            permissionTabs, viewPager, true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A recreated instance rebuilds its tabs from the companion list. It throws if that list
        // was never set.
        if (!::permissionTabs.isInitialized) {
            generatePermissionTabs(this, permissions ?: throw Exception("No permissions provided"))
        }

        // The fullscreen flag is set before setContentView.
        window.setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        setContentView(R.layout.permission_granter_activity)

        titleView.text = packageManager.getApplicationLabel(applicationInfo)

        initGrid()

        bindGranterButton()

        skipButton.setOnClickListener {
            skipCurrentTab()
        }
    }

    override fun onResume() {
        super.onResume()
        // Grant state may have changed while the activity was paused, so the strip and button are
        // refreshed before advancing.
        stripAdapter.notifyDataSetChanged()
        granterButton.isEnabled = !permissionTabs[viewPager.currentItem].areAllGranted(this)
        advanceToNextUngranted()
    }

    override fun onDestroy() {
        // Runs on every destroy, whether or not the usage stats permission was in the list.
        SpecialPermission.USAGE_STATS.stopWatching()
        super.onDestroy()
    }

    private fun finishWithResult() {
        // The callback runs before the activity is closed through back navigation.
        onFinish?.invoke(areAllRequiredGranted())
        onBackPressed()
    }


    private fun requestTabPermissions(position: Int) {
        // Guards against positions past the end, and skips the request when the tab's required
        // permissions are already granted.
        if (permissionTabs.size > position) {
            if (!permissionTabs[position].areRequiredGranted(this)) {
                permissionTabs[position].requestPermissions(this)
            }
        }
    }

    private fun generatePermissionTabs(context: Context, permissions: List<SdkPermission>) {
        // sortedBy is stable, then the list is split by type. For example, [Special S(1), Basic
        // A(2), Basic B(0)] sorts to B, S, A, giving tabs [B, A] and [S].
        val sortedPermissions = permissions.sortedBy { it.orderPriority }.let {
            Pair(it.filterIsInstance<BasicPermission>(), it.filterIsInstance<SpecialPermission>())
        }
        permissionTabs = mutableListOf()
        permissionTabs.add(
            PermissionTab(
                permissions = sortedPermissions.first,
                style = sortedPermissions.first.first().getStyle(context),
                automaticRequest = true,
                required = true
            )
        )
        sortedPermissions.second.forEach {
            val permissionStyle = it.getStyle(context)
            permissionTabs.add(
                PermissionTab(
                    permissions = listOf(it),
                    style = permissionStyle,
                    required = it.required
                )
            )
        }
    }

    private fun bindGranterButton() {
        granterButton.setOnClickListener {
            // Requests the current tab's permissions without checking them first. The button is
            // disabled once the tab is fully granted.
            permissionTabs[viewPager.currentItem].requestPermissions(this)
        }
    }

    private fun initGrid(): RecyclerView {
        return findViewById<RecyclerView>(R.id.permissionGranterGrid).also {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            // Assigning stripAdapter triggers the pager's lazy setup, including the request for
            // tab 0, before the step text reads the pager.
            it.adapter = stripAdapter
            it.addItemDecoration(ExtendedColumnsTileDecorator(2, 24))
            granterButton.isEnabled = !permissionTabs[0].areAllGranted(this)
            updateStepText()
        }
    }

    private fun areAllRequiredGranted(): Boolean {
        // Tabs that are not required never block the result. An empty tab list yields true.
        return !permissionTabs.any { !it.areRequiredGranted(this@PermissionGranterActivity) && it.required }
    }

    private fun advanceToNextUngranted() {
        val startIndex = viewPager.currentItem
        var allDone = true
        // The search includes the current tab, so the pager stays put while that tab still lacks
        // required grants.
        for (i in startIndex until permissionTabs.size) {
            if (!permissionTabs[i].areRequiredGranted(this)) {
                viewPager.setCurrentItem(i, true)
                allDone = false
                break
            }
        }
        // Finishing also needs the earlier tabs. For example, if the pager is on tab 2 and tab 0
        // is still missing a required grant, allDone is true but the activity stays open.
        if (allDone && areAllRequiredGranted()) {
            finishWithResult()
        }
    }

    private fun skipCurrentTab() {
        val beforeSkip = viewPager.currentItem
        // Only tabs after the current one are searched. Moving the pager fires onPageSelected,
        // which can auto-request.
        for (i in beforeSkip + 1 until permissionTabs.size) {
            if (!permissionTabs[i].areRequiredGranted(this)) {
                viewPager.setCurrentItem(i, true)
                break
            }
        }
        // If the pager stayed on the same tab, finish the flow
        if (viewPager.currentItem == beforeSkip) {
            finishWithResult()
        }
    }

    private fun updateStepText() {
        // The position is shown 1-based: item 0 of 3 tabs gives the arguments 1 and 3.
        currentStepText.text = getString(R.string.permission_current_step, viewPager.currentItem + 1, permissionTabs.size)
    }

    /**
     * Each page's view is also the key object returned for it, which is why destroyItem removes
     * the key itself and isViewFromObject compares view and key directly.
     */
    private class PermissionPagerAdapter(private val context: Context, private val permissionTabs: List<PermissionTab>): PagerAdapter() {
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getCount(): Int {
            return permissionTabs.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val layoutInflater = LayoutInflater.from(context)
            val page = layoutInflater.inflate(R.layout.permission_description_item, container, false) as ViewGroup
            page.findViewById<TextView>(R.id.itemPermissionTitle).text = permissionTabs[position].style.title
            page.findViewById<TextView>(R.id.itemPermissionDesciption).text = permissionTabs[position].style.description
            container.addView(page)
            // The optional marker is shown only on tabs that are not required.
            page.findViewById<View>(R.id.itemPermissionOptional).visibility = if (permissionTabs[position].required) View.GONE else View.VISIBLE
            return page
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

    }
}
