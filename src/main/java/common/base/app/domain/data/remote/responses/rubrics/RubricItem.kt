/*
 * Holds a rubric's id and nullable name as public Java fields.
 */
package common.base.app.domain.data.remote.responses.rubrics

class RubricItem(@JvmField val id: Int, @JvmField val name: String?)
