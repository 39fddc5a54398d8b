/*
 * Drives the form for adding or editing an ad, with the action bar title chosen by isNewAd, on top
 * of SaveYearBasedFragment. The main binding and two merged sub-bindings for the body and engine
 * fields are created by the parent's binding hooks, and the views are then filled from
 * mAdSaveModel.itemModel. Four radio groups and the mark/model row report back to this fragment,
 * whose setters and fragment-result handler write into the same item model. initAdSave copies the
 * text fields back. checkInputParams refuses to continue until both a mark and a model are set.
 */
package ru.norlemex.android.screens.save

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.ScrollView

import ru.norlemex.android.R
import ru.norlemex.android.databinding.FragmentSavePtsBinding
import ru.norlemex.android.databinding.MergeLayoutBodyCarBinding
import ru.norlemex.android.databinding.MergeLayoutEngineCarBinding
import ru.norlemex.android.db.entities.handbook.HandbookModelEntity
import ru.norlemex.android.interfaces.IETBodyEngineBased
import ru.norlemex.android.interfaces.IPtsRGChooseValue
import ru.norlemex.android.models.ad.AdSave
import ru.norlemex.android.models.item.ItemPtsModel
import ru.norlemex.android.viewmodels.SaveAdViewModel
import ru.braremex.extensions.showToast
import ru.braremex.utils.DLog

class SavePtsFragment : SaveYearBasedFragment<ItemPtsModel, AdSave<ItemPtsModel>, FragmentSavePtsBinding, SaveAdViewModel>(),
        IPtsRGChooseValue, IETBodyEngineBased {

    /**
     * Both merged bindings are non-null only between onCreateNestedBinding and
     * onDestroyViewBinding, and getETBody and getETEngine dereference them with !!, so calling
     * those outside that window throws.
     */
    protected var mMergeBindingBodyCar: MergeLayoutBodyCarBinding? = null
    protected var mMergeBindingEngineCar: MergeLayoutEngineCarBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // setViewValues runs only after the parent has built the view, because it reads
        // mViewBinding and the merged bindings.
        val vwRoot = super.onCreateView(inflater, container, savedInstanceState)
        setViewValues()
        return vwRoot
    }

    override fun getActionBarTitle(): CharSequence? {
        return if (isNewAd) {
            "Добавить ПТС на автомобиль"
        } else {
            "Редактировать объявление"
        }

    }

    override fun initViews(vwRoot: View?) {
        super.initViews(vwRoot)
        if (vwRoot != null) {
            mViewBinding.apply {

                // The fragment itself handles the mark/model row click and all four radio groups'
                // check changes, so onCheckedChanged below receives every group.
                vgMarkModel.vgMarkModel.setOnClickListener(this@SavePtsFragment)

                rgRegistration.rgRegistration.setOnCheckedChangeListener(this@SavePtsFragment)
                rgWriteOff.rgWriteOff.setOnCheckedChangeListener(this@SavePtsFragment)
                rgHaveAuto.rgHaveAuto.setOnCheckedChangeListener(this@SavePtsFragment)
                rgHaveNumber.rgHaveNumber.setOnCheckedChangeListener(this@SavePtsFragment)
            }

            // The radio groups are preset from the stored item values. When itemModel is null,
            // each setup call gets null.
            val itemModel = mAdSaveModel.itemModel
            setupRGRegistration(itemModel?.registration)
            setupRGWriteOff(itemModel?.writeOff)
            setupRGHaveNumber(itemModel?.haveNumber)
            setupRGHaveAuto(itemModel?.haveAuto)
        }
    }

    override fun setViewValues() {
        super.setViewValues()
        if (context != null) {
            mViewBinding.vgMarkModel.tvMarkModelPlaceholder.setText(R.string.hint_mark_model_car_required)
            // Body and engine text is written only when the stored value is non-null, so an unset
            // field keeps whatever the EditText already shows.
            mAdSaveModel?.itemModel?.let {
                updateTechLayout()
                if (it.body != null)
                    getETBody().setText(it.body)
                if (it.engine != null)
                    getETEngine().setText(it.engine)
            }
        }
    }

    override fun initAdSave() {
        super.initAdSave()
        // This is the reverse of setViewValues: the current EditText contents are copied into the
        // item model before saving.
        mAdSaveModel.itemModel?.let {
            it.body = getBody()
            it.engine = getEngine()
        }
    }

    /**
    Обновления название марки и модели
     */
    fun updateTechLayout() {
        val tech = mAdSaveModel.itemModel?.getTech()
        DLog.d(LOG_TAG, "tech $tech")
        // With a tech string such as a mark and model name, the placeholder shrinks to 12sp and
        // acts as a label above the visible value. With an empty or null string, the placeholder
        // returns to 16sp and the value view is removed from the layout with GONE.
        if (!TextUtils.isEmpty(tech)) {
            mViewBinding.apply {
                vgMarkModel.tvMarkModel.text = tech
                vgMarkModel.tvMarkModelPlaceholder.textSize = 12f
                vgMarkModel.tvMarkModel.visibility = View.VISIBLE
            }
        } else {
            mViewBinding.apply {
                vgMarkModel.tvMarkModelPlaceholder.textSize = 16f
                vgMarkModel.tvMarkModel.visibility = View.GONE
            }
        }
    }

    override fun onCreateNestedBinding(viewBinding: FragmentSavePtsBinding) {
        super.onCreateNestedBinding(viewBinding)
        // Both merge layouts are bound against the same root view, because their fields sit
        // directly inside the main layout rather than under a root of their own.
        mMergeBindingBodyCar = MergeLayoutBodyCarBinding.bind(viewBinding.root)
        mMergeBindingEngineCar = MergeLayoutEngineCarBinding.bind(viewBinding.root)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): FragmentSavePtsBinding {
        return FragmentSavePtsBinding.inflate(inflater, root, attachToRoot)
    }

    override fun getResourceLayout(): Int {
        return R.layout.fragment_save_pts
    }

    override fun onDestroyViewBinding() {
        super.onDestroyViewBinding()
        // Clearing these references here means the getETBody and getETEngine accessors must not be
        // reached once the view is destroyed.
        mMergeBindingBodyCar = null
        mMergeBindingEngineCar = null
    }

    override fun getETBody(): EditText {
        return mMergeBindingBodyCar!!.etBody
    }

    override fun getETEngine(): EditText {
        return mMergeBindingEngineCar!!.etEngine
    }

    override fun getScrollView(): ScrollView {
        return mViewBinding.sv
    }

    override fun getRGCondition(): RadioGroup? {
        // This screen has no condition radio group, so callers of this accessor must handle null.
        return null
    }

    override fun getRGHaveAuto(): RadioGroup {
        return mViewBinding.rgHaveAuto.rgHaveAuto
    }

    override fun getRGHaveNumber(): RadioGroup {
        return mViewBinding.rgHaveNumber.rgHaveNumber
    }

    override fun getRGWriteOff(): RadioGroup {
        return mViewBinding.rgWriteOff.rgWriteOff
    }

    override fun getRGRegistration(): RadioGroup {
        return mViewBinding.rgRegistration.rgRegistration
    }

    override fun setHaveAuto(haveAuto: Int?) {
        // Each of these setters stores the chosen radio value in the item model. If itemModel is
        // null, the value is dropped without notice.
        mAdSaveModel.itemModel?.haveAuto = haveAuto
    }

    override fun setHaveNumber(haveNumber: Int?) {
        mAdSaveModel.itemModel?.haveNumber = haveNumber
    }

    override fun setWriteOff(writeOff: Int?) {
        mAdSaveModel.itemModel?.writeOff = writeOff
    }

    override fun setRegistration(registration: Int?) {
        mAdSaveModel.itemModel?.registration = registration
    }

    override fun onCheckedChanged(radioGroup: RadioGroup?, idCheck: Int) {
        // Both supertypes declare onCheckedChanged, so each must be invoked explicitly. The
        // parent's handling runs before the interface's.
        super<SaveYearBasedFragment>.onCheckedChanged(radioGroup, idCheck)
        super<IPtsRGChooseValue>.onCheckedChanged(radioGroup, idCheck)
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        super.onFragmentResult(requestKey, result)
        // The picked entity arrives under the key "object". Only a HandbookModelEntity updates the
        // four mark and model fields, but the label is refreshed for this request key either way.
        val obj = result.getParcelable<Parcelable?>("object")
        when (requestKey) {
            "req_key_handbook_marks_models_fragment" -> {
                if (obj is HandbookModelEntity) {
                    val entity: HandbookModelEntity = obj
                    mAdSaveModel.itemModel?.apply {
                        markName = entity.markName
                        markId = entity.markId
                        modelName = entity.name
                        modelId = entity.id
                    }
                }
                updateTechLayout()
            }
        }
    }

    override fun checkInputParams(): Boolean {

        // The parent's checks run first. A missing mark is reported before a missing model, and in
        // each case the row is scrolled into focus and a toast is shown. A null itemModel skips
        // both checks and returns true.
        if (!super.checkInputParams()) return false

        mAdSaveModel.itemModel?.apply {
            if (TextUtils.isEmpty(markName)) {
                mViewBinding.apply {
                    vgMarkModel.vgMarkModel.parent
                        .requestChildFocus(vgMarkModel.vgMarkModel, vgMarkModel.vgMarkModel)
                }
                this@SavePtsFragment.showToast("Необходимо выбрать марку автомобиля")
                return false
            } else if (TextUtils.isEmpty(modelName)) {
                mViewBinding.apply {
                    vgMarkModel.tvMarkModelPlaceholder.parent
                        .requestChildFocus(vgMarkModel.tvMarkModelPlaceholder, vgMarkModel.tvMarkModelPlaceholder)
                }
                this@SavePtsFragment.showToast("Необходимо выбрать модель автомобиля")
                return false
            }
        }
        return true
    }
}
