package com.sylelor.airport;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class LineEquation {

	//współczynniki do równania ogólnego: Ax+By+C=0
	public float A = 0.0f;
	public float B = 0.0f;
	public float C = 0.0f;
	/**
	 * Builds Ax+By+C=0 through two points; for (0,0) and (2,4) this gives A=-4, B=2, C=0, and
	 * slope a=2, b=0.
	 */
	public static LineEquation GetLineFromPoints(LineEquation result, Vector3 p1, Vector3 p2){
		//współczynniki do równania ogólnego
		result.A = p1.y - p2.y;
		result.B = p2.x - p1.x;
		result.C = (p2.y * p1.x) - (p1.y * p2.x);

		// A vertical line has B=0, so slope form is left unchanged from earlier values.
		if(result.B != 0.0f) {
			result.a = -(result.A / result.B);
			result.b = -(result.C / result.B);
		}
		return result;
	}
	public static LineEquation GetLineFromPoints(LineEquation result, Vector2 p1, Vector2 p2){
		//współczynniki do równania ogólnego
		result.A = p1.y - p2.y;
		result.B = p2.x - p1.x;
		result.C = (p2.y * p1.x) - (p1.y * p2.x);

		if(result.B != 0.0f) {
			result.a = -(result.A / result.B);
			result.b = -(result.C / result.B);
		}
		return result;
	}
	/**
	 * Reuses this line's slope a, so it works only when this line is not vertical and a was set.
	 */
	public LineEquation GetParallelLineThroughPoint(LineEquation result, Vector3 p){
		// zakładamy, że prosta, na rzecz której wywoływana jest ta metoda, nie jest równoległa do osi OY
		// uzywamy wzor: y = a*x + (y2 - a*x2)
		result.a = a;
		result.b = -(result.a * p.x) + p.y;
		//współczynniki do równania ogólnego
		result.A = -result.a;
		result.B = 1;
		result.C = -result.b;
		return result;
	}
	public LineEquation GetPerpendicularLineThroughPoint(LineEquation result, Vector3 p){
		//jeśli prosta jest równoległa do osi OX
		if(A==0.0f){
			result.A = 1f;
			result.B = 0f;
			result.C = -p.x;

			result.a = Float.NaN;
			result.b = Float.NaN;
		}
		else if(B == 0.0f){//jeśli prosta jest równoległa do osi OY
			result.A = 0f;
			result.B = 1f;
			result.C = -p.y;

			result.a = 0f;
			result.b = p.y;
		}
		else {
			// Comparing with NaN using == is always false, so this check never throws.
			if(a==Float.NaN || b==Float.NaN)
				throw new RuntimeException("Prosta z nieokre\u015blonymi wsp\u00f3\u0142czynnikami a i b nie powinna nigdy doj\u015b\u0107 do tego momentu, ale chyba co\u015b posz\u0142o nie tak...");
			
			//inaczej niech liczy bo mamy to co trzeba
			//uzywamy wzoru y = (-1/a)*x + (y2 - (-1/a)*x2)
			result.a = -(1/a);
			result.b = -(result.a * p.x) + p.y;
			//współczynniki do równania ogólnego
			result.A = -result.a;
			result.B = 1;
			result.C = -result.b;
		}
		return result;
	}
	public Vector3 GetIntersectionPoint(Vector3 result, LineEquation op){
		//domyślnie punkt nieokreślony (Float.NaN,Float.NaN,Float.NaN)
		//uzywamy wzorów Cramera

		result.x = Float.NaN;
		result.y = Float.NaN;
		result.z = Float.NaN;
		// liczymy wyznaczniki
		float W = A * op.B - op.A * B;
		//wyznacznik dla niewiadomej "x"
		float Wx = -C * op.B - -op.C * B;
		//wyznacznik dla niewiadomej "y"
		float Wy = A * -op.C - op.A * -C;

		if(W!=0.0f){ // mamy jakis punkt przeciecia, teraz obliczy współrzedne tego punktu
			
			//liczymy współrzedna x-owa punktu przeciecia
			result.x = Wx / W;
			//liczymy współrzedna y-owa punktu przeciecia
			result.y = Wy / W;
			result.z = 0f;
		}
		//jeśli nie, proste są równoległe i punkt zostaje nieokreślony
		return result;
	}
	public float GetAngleBetweenLines(LineEquation op, Vector3 currPointToCheckOn){
		//obliczamy wartosc kąta w stopniach
		float _angleBetweenLines = 90.0f;
		float _denominator = (A * op.A + B * op.B);
		if( _denominator !=0.0f){
			// Tangent of the angle between normals; a zero denominator means perpendicular lines
			// and the angle stays 90.
			float _tangent = (A * op.B - op.A * B) / _denominator;
			_angleBetweenLines = (float)Math.atan(_tangent) * 180.0f / MathUtils.PI;
		}
		// The angle is rounded to whole degrees before the side correction is applied.
		_angleBetweenLines = (float)Math.round(_angleBetweenLines);

		//korekta kąta zależna od położenia punktu względem prostej
		float _relativeLocation = A * currPointToCheckOn.x + B * currPointToCheckOn.y + C;
		if(_relativeLocation > 0.0f){//punkt po dodatniej stronie prostej

			if(_angleBetweenLines > 0.0f){
				_angleBetweenLines = 90.0f + (90.0f - _angleBetweenLines);
			}
			else if(_angleBetweenLines < 0.0f){
				_angleBetweenLines = Math.abs(_angleBetweenLines);
			}
			else if(_angleBetweenLines == 0.0f){//przypadek szczególny
				_angleBetweenLines = 180.0f;
			}
		}
		else if(_relativeLocation < 0.0f){//punkt po ujemnej stronie prostej
			if(_angleBetweenLines < 0.0f){
				_angleBetweenLines = 90.0f + (90.0f + _angleBetweenLines);
			}
			else if(_angleBetweenLines == 0.0f){//przypadek szczególny
				_angleBetweenLines = 180.0f;
			}
		}
		else {//punkt leży na prostej
			if(_angleBetweenLines == 0.0f){//przypadek szczególny
				_angleBetweenLines = 180.0f;
			}
			else {
				_angleBetweenLines = 90.0f;
			}
		}
		return _angleBetweenLines;
	}
	
	public float CalculateForPoint(Vector2 point){
		/*
		wzor: A*x1+B*y1+C
		-wynik 0 oznacza, że punkt leży na prostej
		*/
		return (A * point.x + B * point.y + C);
	}

	public float CalculateForPoint(Vector3 point){
		/*
		wzor: A*x1+B*y1+C
		-wynik 0 oznacza, że punkt leży na prostej
		*/
		return (A * point.x + B * point.y + C);
	}
	
	public float getDistanceToPoint(Vector2 point){
		// Distance is |Ax+By+C| divided by the normal length; for A=B=0 this is a division by
		// zero.
		float distance = (float)(Math.abs(A*point.x + B*point.y + C)/Math.sqrt(Math.pow(A, 2)+Math.pow(B, 2)));
		return distance;
	}
	public float getDistanceToPoint(Vector3 point){
		float distance = (float)(Math.abs(A*point.x + B*point.y + C)/Math.sqrt(Math.pow(A, 2)+Math.pow(B, 2)));
		return distance;
	}
	
	//współczynniki do równania kierunkowego y = a*x + b
	@Deprecated
	private float a = 0.0f;//współczynnik kierunkowy
	@Deprecated
	private float b = 0.0f;//wyraz wolny
}
