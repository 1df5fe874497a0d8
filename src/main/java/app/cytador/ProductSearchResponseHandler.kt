/*
 * Turns a product search response into dropdown contents. With no search key it fills the brand
 * list and resets the models to a single "-". With a key it fills only the model list. Both cases
 * publish the raw results to productDetailModelList, which ProductRatedPowerLookup reads.
 */
package app.cytador

import com.belvavex.clp_revamp.modules.eeus.models.EEUSSearchProductDetailResponse

class ProductSearchResponseHandler constructor(
  val searchKey: String?,
  val presenter: EeusEquipmentViewModel
) : Function1<Any, Unit> {
  override fun invoke(it: Any) {
    val response = it as EEUSSearchProductDetailResponse
    // A code other than 200, or a null code, leaves every list unchanged.
    if (response.code != null && response.code == 200) {
      // Null or empty data counts as no results, so both lists then show only "-".
      val data = response.data?.takeIf { it.isNotEmpty() }
      if (data != null) {
        val brands = ArrayList<String>()
        val models = ArrayList<String>()
        // Null brands and models are skipped and duplicates are kept, so the lists may differ in
        // length from data.
        for (model in data) {
          if (model.brand != null) {
            brands.add(model.brand!!)
          }
          if (model.model != null) {
            models.add(model.model!!)
          }
        }
        if (searchKey == null || searchKey.isEmpty()) {
          presenter.output.brandList.accept(brands)
          presenter.output.modelList.accept(mutableListOf("-"))
        } else {
          presenter.output.modelList.accept(models)
        }
        presenter.output.productDetailModelList.accept(data)
      } else {
        presenter.output.brandList.accept(mutableListOf("-"))
        presenter.output.modelList.accept(mutableListOf("-"))
      }
    }
  }
}
