/*
 * Screen offering three ways to promote an ad: raising it, highlighting it, or making it VIP. On
 * view creation it fills the three rows, subscribes to the view model's cost and promo streams,
 * and requests costs. Swipe-to-refresh repeats the cost request. The promotion buttons are enabled
 * only after costs load successfully, and they are disabled again while a promotion request runs.
 * A successful promotion or a back press pops this fragment off the parent back stack.
 */
package ru.norlemex.android.screens.promotion.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.norlemex.android.R
import ru.norlemex.android.application.App
import ru.norlemex.android.common.fragments.BaseFragment
import ru.norlemex.android.databinding.FragmentPromotionAdBinding
import ru.norlemex.android.di.appComponent
import ru.norlemex.android.extensions.stringArgs
import ru.norlemex.android.models.EventObserver
import ru.norlemex.android.models.Status
import ru.norlemex.android.screens.promotion.data.PromotionRepositoryImpl
import ru.braremex.extensions.showToast
import ru.braremex.utils.DLog

class PromotionAdFragment : BaseFragment<FragmentPromotionAdBinding>(), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {


    /**
     * Reads the fragment argument under "argument_section".
     */
    protected var section by stringArgs("argument_section")

    /**
     * The factory receives the fragment's arguments and a new PromotionRepositoryImpl, so each
     * fragment instance gets its own repository.
     */
    private val viewModel: PromotionAdViewModel by viewModels {
        PromotionAdViewModelFactory(
            App.getInstance(),
            this,
            arguments,
            PromotionRepositoryImpl()
        )
    }

    override fun getActionBarTitle(): CharSequence {
        return "Продвинуть объявление"
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        root: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentPromotionAdBinding = FragmentPromotionAdBinding.inflate(inflater, root, attachToRoot)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so injected members are in place before the base
        // class's attach logic runs.
        context.appComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)

        // The three rows reuse one item layout, so each row gets its own title, icon and subtitle
        // here. All three buttons share this fragment as click listener and are told apart in
        // onClick.
        mViewBinding.vgPromoItemUp.tvTitle.text = getString(R.string.title_promo_up)
        // A null drawable from getDrawable just leaves the title without a left icon.
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_up_24dp).apply {
            mViewBinding.vgPromoItemUp.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                this,
                null,
                null,
                null
            )
        }
        mViewBinding.vgPromoItemUp.tvSubtitle.text = getString(R.string.subtitle_promo_up)
        mViewBinding.vgPromoItemUp.btn1.setOnClickListener(this)

        mViewBinding.vgPromoItemDraw.tvTitle.text = getString(R.string.title_promo_draw)
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_mark).apply {
            mViewBinding.vgPromoItemDraw.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                this,
                null,
                null,
                null
            )
        }
        mViewBinding.vgPromoItemDraw.tvSubtitle.text = getString(R.string.subtitle_promo_draw)
        mViewBinding.vgPromoItemDraw.btn1.setOnClickListener(this)

        mViewBinding.vgPromoItemVip.tvTitle.text = getString(R.string.title_promo_vip)
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_vip).apply {
            mViewBinding.vgPromoItemVip.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                this,
                null,
                null,
                null
            )
        }
        mViewBinding.vgPromoItemVip.tvSubtitle.text = getString(R.string.subtitle_promo_vip)
        mViewBinding.vgPromoItemVip.btn1.setOnClickListener(this)

        mViewBinding.swipeRefreshLayout.setOnRefreshListener(this)

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is bound to viewLifecycleOwner, so it is removed with the view. Back then
        // pops this fragment instead of running the activity's default handling.
        activity?.let {
            requireActivity().onBackPressedDispatcher
                .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        dismiss()
                    }
                })
        }


        addObservers()
        viewModel.getCost()
    }

    protected fun addObservers() {

        // Shows the result of a promotion request.
        viewModel.promo.observe(viewLifecycleOwner, EventObserver {
            mViewBinding.swipeRefreshLayout.isRefreshing = it.status == Status.LOADING
            // Re-enables the buttons that onClick disabled, so the user can retry.
            if (it.status == Status.ERROR) {
                showToast(it.failure?.getErrorMessage(false))
                enablePromoBlocks(true)
            }
            // it.data is shown as the success message, then the screen closes.
            if (it.status == Status.SUCCESS) {
                showToast(it.data)
                dismiss()
            }
        })

        viewModel.cost.observe(viewLifecycleOwner, EventObserver {
            mViewBinding.swipeRefreshLayout.isRefreshing = it.status == Status.LOADING
            // The buttons stay disabled while costs are loading or have failed, and are enabled
            // only on success.
            enablePromoBlocks(it.status == Status.SUCCESS)

            if (it.status == Status.ERROR) {
                showToast(it.failure?.getErrorMessage(false))
            } else {
                showToast(it.data)
            }


        })


    }

    /**
     * Toggles the three promotion buttons together; the swipe refresh is left untouched.
     */
    fun enablePromoBlocks(isEnabled: Boolean) {
        mViewBinding.vgPromoItemUp.btn1.isEnabled = isEnabled
        mViewBinding.vgPromoItemDraw.btn1.isEnabled = isEnabled
        mViewBinding.vgPromoItemVip.btn1.isEnabled = isEnabled
    }

    override fun onClick(v: View?) {

        if (v != null) {
            // Every row's button has the id btn1 because the rows share one layout. This check
            // only narrows to promotion buttons, and the reference comparisons below pick the row.
            if (v.id == R.id.btn1) {
                // All buttons are disabled before the request is sent, so a second promotion
                // cannot start. An error re-enables them, and success closes the screen.
                enablePromoBlocks(false)
                if (v == mViewBinding.vgPromoItemUp.btn1) {
                    DLog.d(TAG, "vgPromoItemUp")
                    viewModel.upAd()
                }
                if (v == mViewBinding.vgPromoItemDraw.btn1) {
                    DLog.d(TAG, "vgPromoItemDraw")
                    viewModel.drawAd()
                }
                if (v == mViewBinding.vgPromoItemVip.btn1) {
                    DLog.d(TAG, "vgPromoItemVip")
                    viewModel.vipAd()
                }

            }


        }

    }


    /**
     * Reloads costs; the cost observer then sets the spinner and button state from the new status.
     */
    override fun onRefresh() {
        DLog.d(TAG, "onRefresh")
        viewModel.getCost()
    }

    companion object {

        @JvmStatic
        fun newInstance(): PromotionAdFragment {
            return PromotionAdFragment()
        }

        @JvmField
        val TAG: String = PromotionAdFragment::class.java.simpleName

    }


    /**
     * parentFragmentManager throws IllegalStateException when the fragment has no manager. That
     * exception is caught and logged, so a late dismiss does not crash.
     */
    private fun dismiss() {
        try {
            this@PromotionAdFragment.parentFragmentManager.popBackStack()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
