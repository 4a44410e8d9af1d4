/*
 * Models a poll question whose JSON "type" string selects one of six concrete variants, and moves
 * each variant through Android Parcels. On the JSON side, Deserializer reads "type" and hands the
 * whole element back to the Gson context with the matching subclass, so field mapping follows each
 * @SerializedName. On the Parcel side, each variant's writeToParcel and CREATOR.createFromParcel
 * must visit fields in the same order. Nullable non-string fields get a 0/1 int flag first, lists
 * also get a count, and nullable strings rely on Parcel's own null handling. Each variant nests a
 * single-constant TypeDto enum that is parcelled by its constant name.
 */
package com.vk.api.generated.uxpolls.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

import java.lang.reflect.Type

/**
 * Sealed, so a `when` over an instance can cover the six nested variants exhaustively. The base
 * declares no properties, so id, statement, type and conditions must be read from the concrete
 * subclass.
 */
sealed class UxpollsQuestionDto : Parcelable {
    /**
     * Turns one question JSON object into the concrete subclass chosen by its "type" member.
     */
    class Deserializer : JsonDeserializer<UxpollsQuestionDto> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext,
        ): UxpollsQuestionDto {
            // Gson's asJsonObject throws IllegalStateException for anything that is not a JSON
            // object, such as an array or a JSON null.
            val jsonObject = json.asJsonObject
            // The match is exact and case-sensitive. A missing "type" member gives null and lands
            // in the else branch, whose message then ends in "type:null". A new variant needs a
            // branch here whose string equals its TypeDto @SerializedName.
            return when (jsonObject["type"]?.asString) {
                "faces_rating" -> context.deserialize(json, UxpollsQuestionTypeFacesRatingDto::class.java)
                "selection" -> context.deserialize(json, UxpollsQuestionTypeSelectionDto::class.java)
                "checkboxes" -> context.deserialize(json, UxpollsQuestionTypeCheckboxesDto::class.java)
                "open" -> context.deserialize(json, UxpollsQuestionTypeOpenDto::class.java)
                "grade" -> context.deserialize(json, UxpollsQuestionTypeGradeDto::class.java)
                "star_rating" -> context.deserialize(json, UxpollsQuestionTypeStarRatingDto::class.java)
                else -> throw IllegalStateException("no mapping for the type:${jsonObject["type"]?.asString}")
            }
        }
    }

    /**
     * Multi-answer question. Its fields and parcel layout are identical to the selection
     * variant's; only the nested TypeDto and the JSON type string differ.
     */
    data class UxpollsQuestionTypeCheckboxesDto(
        @SerializedName("id")
        val id: Int,
        @SerializedName("statement")
        val statement: String,
        @SerializedName("type")
        val type: TypeDto,
        @SerializedName("conditions")
        val conditions: UxpollsConditionDto? = null,
        @SerializedName("variants")
        val variants: List<UxpollsQuestionVariantDto>? = null,
    ) : UxpollsQuestionDto() {
        /**
         * Because the companion is named CREATOR, the JVM class gets the static CREATOR field that
         * Android looks up when unparcelling.
         */
        companion object CREATOR : Parcelable.Creator<UxpollsQuestionTypeCheckboxesDto> {
            /**
             * Reads exactly in the order writeToParcel writes: id, statement, the type name, the
             * conditions flag and body, then the variants flag, count and elements. Any change to
             * one method must be mirrored in the other, or every later read shifts.
             */
            override fun createFromParcel(parcel: Parcel): UxpollsQuestionTypeCheckboxesDto =
                UxpollsQuestionTypeCheckboxesDto(
                    id = parcel.readInt(),
                    statement = parcel.readString()!!,
                    type = TypeDto.CREATOR.createFromParcel(parcel),
                    conditions = if (parcel.readInt() == 0) null else UxpollsConditionDto.CREATOR.createFromParcel(parcel),
                    variants = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // presence flag, then element count, then the elements
                        val size = parcel.readInt()
                        // The count sizes the ArrayList up front, so adding the elements never
                        // grows it.
                        val list = ArrayList<UxpollsQuestionVariantDto>(size)
                        repeat(size) {
                            list.add(UxpollsQuestionVariantDto.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                )

            override fun newArray(size: Int): Array<UxpollsQuestionTypeCheckboxesDto?> = arrayOfNulls(size)
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(statement)
            // Delegates to the nested enum, which writes one string, so createFromParcel reads it
            // back with TypeDto.CREATOR before the conditions flag.
            type.writeToParcel(parcel, flags)
            // The reader checks this flag, not the data, to decide whether a UxpollsConditionDto
            // follows; the body is written only when the flag is 1.
            if (conditions == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                conditions.writeToParcel(parcel, flags)
            }
            if (variants == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The size goes before the elements so the reader knows how many times to call the
                // element creator.
                parcel.writeInt(variants.size)
                for (variant in variants) {
                    variant.writeToParcel(parcel, flags)
                }
            }
        }

        enum class TypeDto(
            val value: String,
        ) : Parcelable {
            @SerializedName("checkboxes")
            CHECKBOXES("checkboxes");

            companion object CREATOR : Parcelable.Creator<TypeDto> {
                /**
                 * valueOf expects the constant name, e.g. "CHECKBOXES", not value. An unknown name
                 * throws IllegalArgumentException, and a null string fails at the !! with a
                 * NullPointerException.
                 */
                override fun createFromParcel(parcel: Parcel): TypeDto = valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Writes the upper-case constant name rather than value, matching what valueOf in
                // createFromParcel accepts.
                parcel.writeString(name)
            }
        }
    }

    /**
     * Question with no fields beyond the common id, statement, type and optional conditions.
     */
    data class UxpollsQuestionTypeFacesRatingDto(
        @SerializedName("id")
        val id: Int,
        @SerializedName("statement")
        val statement: String,
        @SerializedName("type")
        val type: TypeDto,
        @SerializedName("conditions")
        val conditions: UxpollsConditionDto? = null,
    ) : UxpollsQuestionDto() {
        companion object CREATOR : Parcelable.Creator<UxpollsQuestionTypeFacesRatingDto> {
            /**
             * Same read order as the write below: id, statement, type name, then a conditions flag
             * with an optional body.
             */
            override fun createFromParcel(parcel: Parcel): UxpollsQuestionTypeFacesRatingDto =
                UxpollsQuestionTypeFacesRatingDto(
                    id = parcel.readInt(),
                    statement = parcel.readString()!!,
                    type = TypeDto.CREATOR.createFromParcel(parcel),
                    conditions = if (parcel.readInt() == 0) null else UxpollsConditionDto.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<UxpollsQuestionTypeFacesRatingDto?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(statement)
            type.writeToParcel(parcel, flags)
            // When conditions is null, the writer emits only a 0, and the reader stops there
            // without reading a condition.
            if (conditions == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                conditions.writeToParcel(parcel, flags)
            }
        }

        enum class TypeDto(
            val value: String,
        ) : Parcelable {
            @SerializedName("faces_rating")
            FACES_RATING("faces_rating");

            companion object CREATOR : Parcelable.Creator<TypeDto> {
                /**
                 * Accepts only "FACES_RATING"; any other name throws IllegalArgumentException.
                 */
                override fun createFromParcel(parcel: Parcel): TypeDto = valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
            }
        }
    }

    /**
     * Scale question with optional integer bounds and a label for each end. Each bound and its
     * description are independent, so one can be set while the other is null.
     */
    data class UxpollsQuestionTypeGradeDto(
        @SerializedName("id")
        val id: Int,
        @SerializedName("statement")
        val statement: String,
        @SerializedName("type")
        val type: TypeDto,
        @SerializedName("conditions")
        val conditions: UxpollsConditionDto? = null,
        @SerializedName("grade_min")
        val gradeMin: Int? = null,
        @SerializedName("grade_min_description")
        val gradeMinDescription: String? = null,
        @SerializedName("grade_max")
        val gradeMax: Int? = null,
        @SerializedName("grade_max_description")
        val gradeMaxDescription: String? = null,
    ) : UxpollsQuestionDto() {
        companion object CREATOR : Parcelable.Creator<UxpollsQuestionTypeGradeDto> {
            /**
             * Each nullable Int is a flag followed by the value only when the flag is 1. The
             * descriptions are read directly because Parcel strings carry their own null marker.
             */
            override fun createFromParcel(parcel: Parcel): UxpollsQuestionTypeGradeDto =
                UxpollsQuestionTypeGradeDto(
                    id = parcel.readInt(),
                    statement = parcel.readString()!!,
                    type = TypeDto.CREATOR.createFromParcel(parcel),
                    conditions = if (parcel.readInt() == 0) null else UxpollsConditionDto.CREATOR.createFromParcel(parcel),
                    gradeMin = if (parcel.readInt() == 0) null else parcel.readInt(),
                    gradeMinDescription = parcel.readString(),
                    gradeMax = if (parcel.readInt() == 0) null else parcel.readInt(),
                    gradeMaxDescription = parcel.readString()
                )

            override fun newArray(size: Int): Array<UxpollsQuestionTypeGradeDto?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(statement)
            type.writeToParcel(parcel, flags)
            if (conditions == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                conditions.writeToParcel(parcel, flags)
            }
            // A null bound writes just 0. Writing a sentinel number instead would make a real
            // bound equal to that sentinel indistinguishable from a missing one.
            if (gradeMin == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(gradeMin)
            }
            // writeString accepts null and readString returns it as null, so no presence flag is
            // needed here.
            parcel.writeString(gradeMinDescription)
            if (gradeMax == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(gradeMax)
            }
            parcel.writeString(gradeMaxDescription)
        }

        enum class TypeDto(
            val value: String,
        ) : Parcelable {
            @SerializedName("grade")
            GRADE("grade");

            companion object CREATOR : Parcelable.Creator<TypeDto> {
                /**
                 * Accepts only "GRADE".
                 */
                override fun createFromParcel(parcel: Parcel): TypeDto = valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
            }
        }
    }

    /**
     * Free-text question whose only extra field is an optional placeholder string.
     */
    data class UxpollsQuestionTypeOpenDto(
        @SerializedName("id")
        val id: Int,
        @SerializedName("statement")
        val statement: String,
        @SerializedName("type")
        val type: TypeDto,
        @SerializedName("conditions")
        val conditions: UxpollsConditionDto? = null,
        @SerializedName("open_answer_placeholder")
        val openAnswerPlaceholder: String? = null,
    ) : UxpollsQuestionDto() {
        companion object CREATOR : Parcelable.Creator<UxpollsQuestionTypeOpenDto> {
            /**
             * The placeholder comes last, read as a plain string after the conditions block.
             */
            override fun createFromParcel(parcel: Parcel): UxpollsQuestionTypeOpenDto =
                UxpollsQuestionTypeOpenDto(
                    id = parcel.readInt(),
                    statement = parcel.readString()!!,
                    type = TypeDto.CREATOR.createFromParcel(parcel),
                    conditions = if (parcel.readInt() == 0) null else UxpollsConditionDto.CREATOR.createFromParcel(parcel),
                    openAnswerPlaceholder = parcel.readString()
                )

            override fun newArray(size: Int): Array<UxpollsQuestionTypeOpenDto?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(statement)
            type.writeToParcel(parcel, flags)
            if (conditions == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                conditions.writeToParcel(parcel, flags)
            }
            // A null placeholder is written straight through; readString returns null for it on
            // the reading side.
            parcel.writeString(openAnswerPlaceholder)
        }

        enum class TypeDto(
            val value: String,
        ) : Parcelable {
            @SerializedName("open")
            OPEN("open");

            companion object CREATOR : Parcelable.Creator<TypeDto> {
                /**
                 * Accepts only "OPEN".
                 */
                override fun createFromParcel(parcel: Parcel): TypeDto = valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
            }
        }
    }

    /**
     * Single-answer question, parcelled exactly like the checkbox variant: a conditions flag, then
     * a variants flag, count and elements.
     */
    data class UxpollsQuestionTypeSelectionDto(
        @SerializedName("id")
        val id: Int,
        @SerializedName("statement")
        val statement: String,
        @SerializedName("type")
        val type: TypeDto,
        @SerializedName("conditions")
        val conditions: UxpollsConditionDto? = null,
        @SerializedName("variants")
        val variants: List<UxpollsQuestionVariantDto>? = null,
    ) : UxpollsQuestionDto() {
        companion object CREATOR : Parcelable.Creator<UxpollsQuestionTypeSelectionDto> {
            /**
             * Same sequence as the writer below. For a null variants list, the writer emits 0 and
             * the reader returns null without reading a count.
             */
            override fun createFromParcel(parcel: Parcel): UxpollsQuestionTypeSelectionDto =
                UxpollsQuestionTypeSelectionDto(
                    id = parcel.readInt(),
                    statement = parcel.readString()!!,
                    type = TypeDto.CREATOR.createFromParcel(parcel),
                    conditions = if (parcel.readInt() == 0) null else UxpollsConditionDto.CREATOR.createFromParcel(parcel),
                    variants = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // presence flag, then element count, then the elements
                        val size = parcel.readInt()
                        val list = ArrayList<UxpollsQuestionVariantDto>(size)
                        repeat(size) {
                            list.add(UxpollsQuestionVariantDto.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                )

            override fun newArray(size: Int): Array<UxpollsQuestionTypeSelectionDto?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(statement)
            type.writeToParcel(parcel, flags)
            if (conditions == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                conditions.writeToParcel(parcel, flags)
            }
            // An empty list still writes 1 and 0, so it survives the round trip as empty rather
            // than turning into null.
            if (variants == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(variants.size)
                for (variant in variants) {
                    variant.writeToParcel(parcel, flags)
                }
            }
        }

        enum class TypeDto(
            val value: String,
        ) : Parcelable {
            @SerializedName("selection")
            SELECTION("selection");

            companion object CREATOR : Parcelable.Creator<TypeDto> {
                /**
                 * Accepts only "SELECTION".
                 */
                override fun createFromParcel(parcel: Parcel): TypeDto = valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
            }
        }
    }

    /**
     * Star question with an optional upper bound; no lower bound field exists.
     */
    data class UxpollsQuestionTypeStarRatingDto(
        @SerializedName("id")
        val id: Int,
        @SerializedName("statement")
        val statement: String,
        @SerializedName("type")
        val type: TypeDto,
        @SerializedName("conditions")
        val conditions: UxpollsConditionDto? = null,
        @SerializedName("rating_max")
        val ratingMax: Int? = null,
    ) : UxpollsQuestionDto() {
        companion object CREATOR : Parcelable.Creator<UxpollsQuestionTypeStarRatingDto> {
            /**
             * ratingMax is the last field, read as a flag and then the value only when the flag is
             * non-zero.
             */
            override fun createFromParcel(parcel: Parcel): UxpollsQuestionTypeStarRatingDto =
                UxpollsQuestionTypeStarRatingDto(
                    id = parcel.readInt(),
                    statement = parcel.readString()!!,
                    type = TypeDto.CREATOR.createFromParcel(parcel),
                    conditions = if (parcel.readInt() == 0) null else UxpollsConditionDto.CREATOR.createFromParcel(parcel),
                    ratingMax = if (parcel.readInt() == 0) null else parcel.readInt()
                )

            override fun newArray(size: Int): Array<UxpollsQuestionTypeStarRatingDto?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(statement)
            type.writeToParcel(parcel, flags)
            if (conditions == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                conditions.writeToParcel(parcel, flags)
            }
            // Trace: ratingMax = 5 writes 1, 5 and reads back 5; null writes 0 and reads back
            // null.
            if (ratingMax == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(ratingMax)
            }
        }

        enum class TypeDto(
            val value: String,
        ) : Parcelable {
            @SerializedName("star_rating")
            STAR_RATING("star_rating");

            companion object CREATOR : Parcelable.Creator<TypeDto> {
                /**
                 * Accepts only "STAR_RATING".
                 */
                override fun createFromParcel(parcel: Parcel): TypeDto = valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
            }
        }
    }
}
