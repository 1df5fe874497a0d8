/*
 * Lists third-party sign-in links as rows, each with a label and a toggle that shows the item's
 * bound state, and reports user toggles through clickToggle with the row position. Rows are
 * recycled, so each bind detaches the old listener, sets the checked state, then attaches a fresh
 * ToggleCheckListener and keeps it in the toggle's tag.
 */
package profile.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.profile.binding.AuthItemBinding
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.profile.models.ThirdPartyAuthModel

class ThirdPartyAuthAdapter(
    val clickToggle: (position: Int, isChecked: Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<ThirdPartyAuthModel> = emptyList()
    /**
     * An alias for items: both names read and write the same list, and neither one notifies the
     * adapter.
     */
    var list: List<ThirdPartyAuthModel>
        get() = items
        set(value) { items = value }


    inner class AuthViewHolder(val binding: AuthItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AuthItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AuthViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val viewHolder = holder as AuthViewHolder
        val item = items[position]
        val binding = viewHolder.binding

        // Only these four types set a label. Any other type keeps the text that the recycled row
        // last showed.
        when(item.type) {
            "iamSmart" -> {
                binding.labelText.text = LanguageStrings.getString(2131759243)
            }
            "facebook" -> {
                binding.labelText.text = LanguageStrings.getString(2131759242)
            }
            "apple" -> {
                binding.labelText.text = LanguageStrings.getString(2131759241)
            }
            "wechat" -> {
                binding.labelText.text = LanguageStrings.getString(2131759252)
            }
        }

        // The listener is removed before isChecked is set, so the programmatic change does not
        // fire clickToggle with the previous row's position.
        binding.toggle.tag?.let {
            if (it is CompoundButton.OnCheckedChangeListener) {
                binding.toggle.setOnCheckedChangeListener(null)
            }
        }

        binding.toggle.isChecked = item.bound
        // The listener keeps the position from this bind; the SuppressLint on the parameter
        // silences the lint warning about that.
        val listener = ToggleCheckListener(this, position)
        binding.toggle.setOnCheckedChangeListener(listener)
        binding.toggle.tag = listener

    }

}
