/*
 * Shows the user's gold holdings as a list with summary totals, and lets the user pick a sort
 * field and a direction before the list is reloaded. onCreate creates the SaveMoneyViewModel and
 * asks it for a first load. onFragmentResumed builds the adapter, wires the filter panel, buttons
 * and list actions, and observes the view model's entities and total LiveData to fill the list and
 * the summary text. Two fields, selectedFilter and selected, carry the chosen sort field and
 * direction between the panel listeners, the confirm button and onResume. Each of these maps them
 * onto one of loadEntitiesByFlag, loadEntities or loadEntitiesByGroup.
 */
package com.ralbenex.bookkeeping.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbenex.bookkeeping.R
import com.ralbenex.bookkeeping.activity.AddGoldActivity
import com.ralbenex.bookkeeping.activity.GoldDetailActivity
import com.ralbenex.bookkeeping.adapter.GoldAdapter
import com.ralbenex.bookkeeping.databinding.FragmentSavemoneyBinding
import com.ralbenex.bookkeeping.room.entity.GoldEntity
import com.ralbenex.bookkeeping.viewmodel.SaveMoneyViewModel
import com.ralbenex.commonbase.base.frg.BaseDBFragment
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ObjectUtils
import app.common.SettingsStore

@SuppressLint("SetTextI18n", "SimpleDateFormat")
class SaveMoneyFragment : BaseDBFragment<FragmentSavemoneyBinding>(), View.OnClickListener {
    /**
     * Created in onCreate and null until then, so every use goes through safe calls.
     */
    var viewModel: SaveMoneyViewModel? = null
    /**
     * Direction flag passed to every load call: true after rb_asc is checked, false after rb_desc,
     * and false by default.
     */
    var selected = false
    private var adapter: GoldAdapter? = null
    /**
     * Current sort field, one of the four strings matched in the confirm handler and onResume; it
     * starts at "重量".
     */
    var selectedFilter = "重量"

    override val layoutRes: Int = R.layout.fragment_savemoney

    override fun onFragmentResumed() {
        // The price text comes from the shared SettingsStore value with a currency sign appended.
        binding?.goldPriceText?.text = SettingsStore.instance.dataValue + "￥"
        // A new adapter is created and attached each time this runs, so the list only fills when
        // entities next emits.
        adapter = GoldAdapter()
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding?.recyclerView?.adapter = adapter
        adapter?.setOnGoldActionListener(object : GoldAdapter.OnGoldActionListener {
            override fun onDelete(resGold: GoldEntity) {
                startActivity(
                    Intent(
                        activity,
                        AddGoldActivity::class.java
                    ).putExtra("KEY_DATA", resGold)
                )
            }

            override fun onEdit(resGold: GoldEntity) {
                // After refreshPrice finishes for this id, the callback reloads using the same
                // filter mapping as the confirm button.
                viewModel?.refreshPrice(resGold.id) {
                    if (selectedFilter == "重量") {
                        viewModel?.loadEntitiesByFlag(selected)
                    } else if (selectedFilter == "购买日期") {
                        viewModel?.loadEntities(selected)
                    } else if (selectedFilter == "购买金额") {
                        viewModel?.loadEntitiesByGroup(selected)
                    } else if (selectedFilter == "预估收益") {
                        viewModel?.loadEntitiesByFlag(selected)
                    }
                    ToastUtils.showShort("删除成功")
                }

            }

            override fun onDetail(resGold: GoldEntity) {
                startActivity(
                    Intent(
                        context,
                        GoldDetailActivity::class.java
                    ).putExtra("KEY_GOLD", resGold)
                )

            }

            override fun onAdd() {
                requireActivity().supportFragmentManager.beginTransaction().addToBackStack(null)
                    .commit()
            }
        })
        val bg: ViewGroup? = binding?.filterOptions
        var checked: RadioButton? = null
        // Opens the price screen in the activity's fragmentview container and adds a back-stack
        // entry, so Back returns here.
        binding?.goldPrice?.setOnClickListener {
            val goldPriceFragment = GoldPriceFragment()
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(com.ralbenex.bookkeeping.activity.R.id.fragmentview, goldPriceFragment).addToBackStack(null)
                .commit()
        }
        // Only the flag changes here; the list is not reloaded until the confirm button is pressed
        // or onResume runs.
        binding?.radioGroup?.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_asc -> {
                    selected = true
                }

                R.id.rb_desc -> {
                    selected = false

                }
            }
        }
        bg?.let {
            val childCount: Int = bg.childCount
            // Finds whichever option the layout already has checked, so the first new check can
            // clear it.
            for (index in 0 until bg.childCount) {
                if (bg.getChildAt(index) is RadioButton && (bg.getChildAt(index) as RadioButton).isChecked)
                    checked = bg.getChildAt(index) as? RadioButton
            }
            var child: View?
            for (index in 0 until childCount) {
                child = bg.getChildAt(index)
                if (child is RadioButton) {
                    // The options are not inside a RadioGroup, so the previous choice is unchecked by hand
                    child.setOnCheckedChangeListener { buttonView, isChecked ->
                        if (isChecked) {
                            checked?.isChecked = false
                            checked = buttonView as RadioButton
                            // The filter follows the child's position inside filterOptions, not
                            // its id: a checked child at index 2 sets "购买金额", and indexes above 3
                            // leave the filter unchanged.
                            when (index) {
                                0 -> {
                                    selectedFilter = "重量"
                                }

                                1 -> {
                                    selectedFilter = "购买日期"


                                }

                                2 -> {
                                    selectedFilter = "购买金额"
                                }

                                3 ->
                                    selectedFilter = "预估收益"
                            }
                        }
                    }
                }
            }
        }

        binding?.confirmFilter?.setOnClickListener {
            // Both "重量" and "预估收益" go to loadEntitiesByFlag, so these two differ only in the value
            // kept in selectedFilter.
            if (selectedFilter == "重量") {
                viewModel?.loadEntitiesByFlag(selected)
            } else if (selectedFilter == "购买日期") {
                viewModel?.loadEntities(selected)
            } else if (selectedFilter == "购买金额") {
                viewModel?.loadEntitiesByGroup(selected)
            } else if (selectedFilter == "预估收益") {
                viewModel?.loadEntitiesByFlag(selected)
            }
            // Panel and mask are always hidden together, as in the cancel and mask handlers.
            binding?.filterPanel?.visibility = View.GONE
            binding?.maskView?.visibility = View.GONE
        }
        binding?.cancelFilter?.setOnClickListener {
            binding?.filterPanel?.visibility = View.GONE
            binding?.maskView?.visibility = View.GONE
        }
        binding?.showFilter?.setOnClickListener {
            binding?.filterPanel?.visibility = View.VISIBLE
            binding?.maskView?.visibility = View.VISIBLE
        }
        // Swallows clicks so taps on the panel do not reach the mask behind it
        binding?.filterPanel?.setOnClickListener {
        }
        // Tapping the dimmed mask outside the panel closes it without applying the chosen filter
        // or direction.
        binding?.maskView?.setOnClickListener {
            binding?.filterPanel?.visibility = View.GONE
            binding?.maskView?.visibility = View.GONE
        }
        binding?.addGold?.setOnClickListener {
            activity?.run {
                startActivity(Intent(activity, AddGoldActivity::class.java))
            }
        }
        // Each new list recalculates the totals before the adapter gets the data; a null list is
        // passed on as empty.
        viewModel?.entities?.observe(viewLifecycleOwner) { entities ->
            viewModel?.calculateTotals()
            adapter?.setData(entities ?: emptyList())
            Log.i("TAG", "initUi: aaaaaaasize=${entities?.size}")

            // ObjectUtils.isNotEmpty is false for a null size, so the empty image and hint show
            // when the list is null or has zero entries.
            if (!ObjectUtils.isNotEmpty(entities?.size) || entities?.size == 0) {
                binding?.emptyImage?.visibility = View.VISIBLE
                binding?.emptyHint?.visibility = View.VISIBLE
                Log.i("TAG", "initUi: aaaaaaa")
            } else {
                binding?.emptyImage?.visibility = View.GONE
                binding?.emptyHint?.visibility = View.GONE
            }

        }
        viewModel?.totalWeight?.observe(viewLifecycleOwner) { totalWeight ->
            binding?.totalWeightText?.text = totalWeight.toString()
        }
        viewModel?.totalCost?.observe(viewLifecycleOwner) { totalCost ->
            Log.i("TAG", "initUi: float=$totalCost")
            binding?.totalCostText?.text = totalCost.toString()
        }
        viewModel?.profit?.observe(viewLifecycleOwner) { profit ->
            binding?.profitText?.text = profit.toString()
        }
        viewModel?.totalValue?.observe(viewLifecycleOwner) { totalValue ->
            binding?.totalValueText?.text = totalValue.toString()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model and the data it has loaded survive the
        // fragment's configuration changes.
        viewModel = ViewModelProvider(this)[SaveMoneyViewModel::class.java]
        binding?.lifecycleOwner = this
        binding?.setModel(viewModel)

        // The first load uses the weight mapping with the default direction, false.
        viewModel?.loadEntitiesByFlag(selected)

    }

    override fun onResume() {
        super.onResume()
        // Each return to the fragment reloads with the current filter and selected value.
        if (selectedFilter == "购买日期") {
            viewModel?.loadEntities(selected)
        } else if (selectedFilter == "购买金额") {
            viewModel?.loadEntitiesByGroup(selected)
        } else {
            viewModel?.loadEntitiesByFlag(selected)
        }

    }

    override fun onClick(p0: View?) {

    }


    override val isDataBindingEnabled: Boolean = true

}
